#!/bin/bash
# Unpacks every AAR that Maven copied, puts its classes (classes.jar and libs/*.jar) into the class output, and links
# the app's res/ with the res/ of every AAR into R classes (one per package) and one resources apk (Debian's aapt).
# Usage: android-build.sh <build directory>
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
AARS=$T/aars
OUT=$T/generated-sources/r
mkdir -p "$OUT" "$T/classes" "$AARS"
args=(-S src/main/res)
pkgs=()
for f in "$T"/aar-files/*.aar; do
  d=$AARS/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
aapt package -m -f --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$OUT" -F "$T/resources.ap_" > "$T/aapt.log" 2>&1 \
  || { grep -v 'nothing matches overlay file' "$T/aapt.log"; exit 1; }
