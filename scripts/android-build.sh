#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the AAR dependencies on the class
# path, makes R for the app and every library package with Debian's aapt, and tells Robolectric
# where the manifest and the linked resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/aar-res $t/generated-sources/r

unpack() { # aar-file classes-dir
  local name; name=$(basename "$1" .aar)
  local dir=$t/aar-res/$name
  [ -d "$dir" ] && [ "$dir" -nt "$1" ] && return 0
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
  for j in "$dir"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  return 0
}
for a in $t/aars/*.aar; do unpack "$a" $t/classes; done
for a in $t/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" $t/test-classes; done

stamp=$t/generated-sources/r.stamp
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml $t/aars -newer $stamp 2>/dev/null | head -1)" ]; then
  res=() pkgs=com.veldeza.zblibrary
  for a in $t/aars/*.aar; do
    dir=$t/aar-res/$(basename "$a" .aar)
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  done
  rm -rf $t/generated-sources/r; mkdir -p $t/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J $t/generated-sources/r --extra-packages "$pkgs" -F $t/resources.ap_
  # The checked-in Manifest.java is the class aapt writes for the declared permission.
  find $t/generated-sources/r -name Manifest.java -delete
  touch $stamp
fi

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.veldeza.zbapplicationstatistics
PROPS
