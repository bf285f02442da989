#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and makes R with aapt.
#   $1 = the build directory (target), $2 = framework-res.apk to link against
set -euo pipefail
T=$1; FW=$2
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(); pkgs=()
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/$n"
  # conscrypt-android (through AWS IoT) would hide the conscrypt that Robolectric runs on
  [ "$n" = conscrypt-android ] && continue
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$T/classes" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
    done
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # androidx.cardview.R is kept by hand in src/main/java
    [ "$p" = androidx.cardview ] && continue
    res+=(-S "$d/res"); pkgs+=("$p")
  fi
done
# MessageAdapter reads appcompat's dialog style through com.daasuu.bl.R (a chat-bubble library that is
# not served); aapt makes that R from the same linked resources.
pkgs+=(com.daasuu.bl)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" ${extra:+--extra-packages "$extra"} -I "$FW" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=com.torvira.norrilio
P
