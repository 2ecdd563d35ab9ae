#!/usr/bin/env bash
# Android side of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs' classes into target/classes, makes their res readable for aapt 1,
# makes R for the app and every library package, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# unzip warns (exit 1) on the empty classes.jar of Bugly and (exit 11) when no META-INF is there
unpack() { unzip -q -o "$@" 2>/dev/null || [ $? -eq 1 ] || [ $? -eq 11 ]; }
res_args=(); packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$T/aar/$name"
  mkdir -p "$dir"; unpack "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unpack "$dir/classes.jar" -x 'META-INF/*' -d "$T/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unpack "$jar" -x 'META-INF/*' -d "$T/classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # the four mechanical edits that aapt 1 needs
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e '/<attr name="android:lStar"\s*\/>/d' {} +
    find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
packages+=(cn.melvalix.library.baseui com.example.common)
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" -J "$T/generated-sources/r" \
  --extra-packages "$extra" -F "$T/resources.ap_"
# aapt 1's -A refuses names that are not ASCII (轻音乐1.mp3): jar adds the assets, stored (openFd) and
# with their names flagged UTF-8 (Robolectric reads them so)
if [ -d src/main/assets ]; then jar --update --no-manifest --no-compress --file "$T/resources.ap_" -C src/main assets; fi

# core reads ColorStateListItem_android_lStar on SDK 31 and up; aapt 1 can't declare it
core_r="$T/generated-sources/r/androidx/core/R.java"
if [ -f "$core_r" ] && ! grep -q ColorStateListItem_android_lStar "$core_r"; then
  sed -i -E 's#^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([^;]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#' "$core_r"
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.welrevan.hljk
PROPS
