#!/usr/bin/env bash
# Unpacks the AARs named in LIST (a class path as maven-dependency-plugin's build-classpath writes it, in
# dependency order) into TARGET/aars/NNN-name, merges their classes.jar and libs/*.jar into TARGET/classes,
# and writes TARGET/aar-res-dirs.txt (their res folders, in aapt -S priority order) and TARGET/aar-packages.txt
# (the packages whose AAR has a non-empty R.txt). A stamp makes a second run with the same list cost nothing.
set -euo pipefail
shopt -s nullglob
list=$1
target=$2
stamp=$target/aars.stamp
if [ -f "$stamp" ] && cmp -s "$list" "$stamp"; then exit 0; fi
rm -rf "$target/aars" "$target/classes"
mkdir -p "$target/aars" "$target/classes"
: > "$target/aar-res-dirs.txt"
: > "$target/aar-packages.txt"
n=0
while read -r aar || [ -n "$aar" ]; do
  if [ -z "$aar" ]; then continue; fi
  n=$((n + 1))
  dir=$target/aars/$(printf '%03d' $n)-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    unzip -qq -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
  done
  if [ -d "$dir/res" ]; then echo "$dir/res" >> "$target/aar-res-dirs.txt"; fi
  if [ -s "$dir/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$target/aar-packages.txt"
  fi
done < <(tr ':' '\n' < "$list")
cp "$list" "$stamp"
