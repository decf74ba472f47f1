#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (after maven-dependency-plugin copied the AARs in initialize).
#  0. jetifies the AARs built on the support library (build/Jetify.java);
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes (test-only AARs: target/test-classes),
#     which puts them on the compile and test class paths without system-scope dependencies (kotlinc must then write
#     to another directory: see <output>/<testOutput> in pom.xml);
#  2. runs aapt v1 over the app's res/ plus every AAR's res/: R.java for the app package and every library package
#     (--extra-packages), and a binary resources .apk for Robolectric;
#  3. writes com/android/tools/test_config.properties, which Robolectric reads from the test class path.
set -euo pipefail

BASEDIR=$1
TARGET=$2
APP_PACKAGE=$3
FRAMEWORK_RES=$4

AAPT=${AAPT:-aapt}
if ! command -v "$AAPT" >/dev/null 2>&1; then
  echo "android-resources.sh: aapt not found (apt-get install -y aapt android-framework-res)" >&2
  exit 1
fi
if [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-resources.sh: $FRAMEWORK_RES not found (apt-get install -y android-framework-res)" >&2
  exit 1
fi

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
EXPLODED=$TARGET/aar-exploded
GEN_R=$TARGET/generated-sources/r
RES_APK=$TARGET/android/resources.ap_
CONFIG_DIR=$TARGET/generated-test-resources/robolectric/com/android/tools

rm -rf "$EXPLODED" "$GEN_R" "$TARGET/android"
mkdir -p "$EXPLODED" "$GEN_R" "$TARGET/android" "$CONFIG_DIR" "$TARGET/classes" "$TARGET/test-classes"

res_args=()
extra_packages=()

unpack() {  # $1 = aar file, $2 = class output dir, $3 = main|test
  local aar=$1 out=$2 kind=$3
  local name
  name=$(basename "$aar" .aar)
  local dir=$EXPLODED/$kind/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*' 2>&1 | { grep -v 'excluded filename not matched' || true; }
  fi
  if [ -d "$dir/libs" ]; then
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>&1 | { grep -v 'excluded filename not matched' || true; }
    done
  fi
  # only main AARs that carry resources take part in aapt
  if [ "$kind" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    local pkg
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    extra_packages+=("$pkg")
  fi
}

shopt -s nullglob
# AARs built on the old support library (android.support.*): rewritten to AndroidX in place before unpacking
for aar in "$TARGET"/aar/main/com.alibaba.android.vlayout-*.aar; do
  java -cp "$TARGET/jetifier/*" "$BASEDIR/build/Jetify.java" "$aar" "$aar.jetified" 2>&1 | { grep -v '^Note:' || true; }
  if [ -f "$aar.jetified" ]; then mv "$aar.jetified" "$aar"; fi  # no output: nothing left to rewrite
done
for aar in "$TARGET"/aar/main/*.aar; do unpack "$aar" "$TARGET/classes" main; done
# copy-test-aars (includeScope test) also copies the main ones: keep only the test-only AARs
for aar in "$TARGET"/aar/test/*.aar; do
  [ -f "$TARGET/aar/main/$(basename "$aar")" ] || unpack "$aar" "$TARGET/test-classes" test
done

# the widgets' own R (com.triumen.libui.R) comes out of the app's res/
extra_packages+=(com.triumen.libui)
extra=$(IFS=:; echo "${extra_packages[*]}")

# First -S wins (later ones are overlays): the app's res/ first.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$APP_RES" "${res_args[@]}" \
  -A "$BASEDIR/src/main/assets" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN_R" \
  --custom-package "$APP_PACKAGE" \
  --extra-packages "$extra" \
  -F "$RES_APK"

cat > "$CONFIG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$APP_PACKAGE
EOF

echo "android-resources.sh: $(ls "$TARGET"/aar/main/*.aar | wc -l) main AARs, ${#extra_packages[@]} with resources; R.java for $APP_PACKAGE:$extra"
