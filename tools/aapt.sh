#!/usr/bin/env bash
# Builds R.java (the app's packages and each library package with resources) and the resource package
# TARGET/resources.ap_ with Debian's aapt, from src/main/res, src/main/AndroidManifest.xml and the libraries' res
# folders (unpacked by the libs module, patched copies made by tools/fix_res.py).
# usage: aapt.sh LIBS_TARGET TARGET
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
libs=$1
target=$2
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "aapt.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2
  exit 1
fi
rdir=$target/generated-sources/r
rm -rf "$rdir"
mkdir -p "$rdir" "$root/src/main/res"
mapfile -t libres < <(python3 "$root/tools/fix_res.py" "$libs/aar-res-dirs.txt" "$target/aar-res")
sargs=(-S "$root/src/main/res")
for d in "${libres[@]}"; do sargs+=(-S "$d"); done
# The app's assets (fonts that the code opens by path).
[ -d "$root/src/main/assets" ] && sargs+=(-A "$root/src/main/assets")
# The app's own R packages (the code imports them) and every library package with resources.
packages=$( (printf '%s\n' com.talvario.drivewell com.talvario.sdk.core com.talvario.mobilesdk.fgs; cat "$libs/aar-packages.txt") \
  | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${sargs[@]}" -I "$framework" \
  -J "$rdir" --extra-packages "$packages" -F "$target/resources.ap_"
# aapt1 cannot declare android:lStar (API 31); androidx.core reads ColorStateListItem_android_lStar, so it gets the
# index of the library's own lStar attribute.
find "$rdir" -name R.java -print0 | xargs -0 -r sed -i -E \
  's/^(\s*)public static final int ColorStateListItem_lStar\s*=\s*([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
