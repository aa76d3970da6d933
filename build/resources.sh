#!/usr/bin/env bash
# Build step called by the pom (generate-sources): unpacks each AAR that Maven copied to target/aar,
# puts its classes.jar into the output folder (so it stands on the compile and test class paths),
# then runs Debian's aapt over the app's res and every AAR's res. Out: R.java for ru.melmeno.tickets
# and for each library package (target/generated-sources/r), and the resource apk Robolectric reads.
set -euo pipefail
base=${1:-.}
out=${2:-$base/target}
aar=$out/aar
gen=$out/generated-sources/r
res=(-S "$base/src/main/res")
pkgs=()
for f in "$aar"/*.aar; do
  d=${f%.aar}
  mark=$out/classes/.aar-$(basename "$d")
  if [ "$f" -nt "$mark" ]; then
    rm -rf "$d" && mkdir -p "$d" "$out/classes" && unzip -qo "$f" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$out/classes" -x 'META-INF/*'
    touch "$mark"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for f in "$out"/test-aar/*.aar; do
  [ -e "$f" ] || continue
  d=${f%.aar}; mkdir -p "$d"; unzip -qo "$f" classes.jar -d "$d"
done
mkdir -p "$gen"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" "${res[@]}" --auto-add-overlay \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/resources.ap_"
