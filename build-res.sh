#!/usr/bin/env bash
# Android side of the Maven build: unpacks the AARs, makes R and the resource APK with Debian's aapt,
# and writes the config Robolectric reads. Argument: the build folder (target unless -Dbuild.dir=...).
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

stamp=$( (tr ':' '\n' < "$T/aars.txt"; echo; find src/main/res src/main/AndroidManifest.xml src/main/assets -type f 2>/dev/null || true) \
  | grep . | sort | xargs -d '\n' stat -c '%n %Y %s' | md5sum | cut -d' ' -f1)
if [ -f "$T/res.stamp" ] && [ "$(cat "$T/res.stamp")" = "$stamp" ] && [ -f "$T/resources.ap_" ]; then
  exit 0
fi

A="$T/aars"; rm -rf "$A" "$T/generated-sources/r"; mkdir -p "$A" "$T/classes" "$T/generated-sources/r"
res_args=(-S src/main/res); pkgs=()
for aar in $(tr ':' '\n' < "$T/aars.txt"); do
  d="$A/$(basename "$aar" .aar)"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; done
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    res_args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done

# aapt v1 cannot resolve forward @+id references: declare them all up front
ids="$T/ids-res/values"; mkdir -p "$ids"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$A"/*/res 2>/dev/null | sed 's#@+id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$ids/ids.xml"
res_args+=(-S "$T/ids-res")

asset_args=(); [ -d src/main/assets ] && asset_args=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cfg="$T/test-classes/com/android/tools"; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.galvetro.clapping.find
EOF
echo "$stamp" > "$T/res.stamp"
