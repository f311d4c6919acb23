#!/usr/bin/env bash
# Copies every .java and .kt file under src/main/java, except those named in left-out.txt (one path a line,
# relative to the repository root), into OUT, so that kotlinc and javac compile the same set of files.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
rm -rf "$out"
mkdir -p "$out"
cd "$root"
comm -23 <(find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | LC_ALL=C sort) \
         <(grep -v '^[[:space:]]*$' left-out.txt | LC_ALL=C sort -u) \
  | sed 's|^src/main/java/||' \
  | (cd src/main/java && xargs -r -d '\n' cp --parents -t "$out")
