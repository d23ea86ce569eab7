#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes into target/classes,
# merges their res/ with the app's through Debian's aapt (R.java for every package and the
# resource package), and writes the config through which Robolectric finds them.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/libres" "$t/r.tmp"
mkdir -p "$t/aar" "$t/libres" "$t/r.tmp" "$t/classes" "$t/test-classes/com/android/tools"
resargs=() pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$t/aar/$name
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$t/libres/$name"
    # aapt 1 (Android 10) knows no framework attributes of API 30+ (dropped with their folders)
    # and rejects three forms these AARs use
    rm -rf "$t/libres/$name"/*-v3[0-9]*
    find "$t/libres/$name" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$t/libres/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    case $name in *constraintlayout-*)
      find "$t/libres/$name" -path '*/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} + ;;
    esac
    resargs+=(-S "$t/libres/$name")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${resargs[@]}" "${assets[@]}" -I "$fw" \
  -J "$t/r.tmp" --extra-packages "$extra" -F "$t/resources.ap_"
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources" && mv "$t/r.tmp" "$t/generated-sources/r"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.mireria.icaller
PROPS
