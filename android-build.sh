#!/usr/bin/env bash
# Puts the Android libraries (AARs and jars listed in pom.xml) on the class path and makes R and the
# resource APK with Debian's aapt, plus Robolectric's test_config.properties.
set -euo pipefail
base=$1 out=$2
fw=/usr/share/android-framework-res/framework-res.apk
unpack() { # list dir -> classes dir
  mkdir -p "$2"
  for lib in "$1"/*; do
    case $lib in
      *.jar) unzip -qo "$lib" -d "$2" ;;
      *.aar)
        dir=$out/aar/$(basename "$lib" .aar)
        if [ ! -d "$dir" ]; then
          mkdir -p "$dir" && unzip -qo "$lib" -d "$dir"
          if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -exec sed -i -E \
              -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
              -e 's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|g' \
              -e 's| android:lStar="[^"]*"||g' {} +
          fi
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
          if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done ;;
    esac
  done
}
unpack "$out/android-libs/main" "$out/classes"
unpack "$out/android-libs/test" "$out/test-classes"

# R for the app and each library with resources, and the resource APK
args=() pkgs=()
for dir in "$out"/aar/*; do
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
res=("$base/src/main/res")
[ -d "$base/stubs/res" ] && res+=("$base/stubs/res") && pkgs+=(com.moloco.sdk)
mkdir -p "$out/generated-sources/r" "$out/manifest"
cp "$base/src/main/AndroidManifest.xml" "$out/manifest/AndroidManifest.xml"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$out/manifest/AndroidManifest.xml" \
  $(printf -- '-S %s ' "${res[@]}") "${args[@]}" -I "$fw" --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.valdaren.android.cards.damedepique
PROPS
