#!/usr/bin/env bash
# Readies what Maven can't: fetches the AAR libraries and unzips their classes and resources, then
# makes R.java and the resource APK with aapt, and the config that tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
aars=target/aars
mvn -q -f aars.xml dependency:copy-dependencies -DoutputDirectory=$aars -Dmdep.stripVersion=true
for aar in $aars/*.aar; do
  name=${aar%.aar}
  unzip -o -q -p "$aar" classes.jar > "$name.jar"
  rm -rf "$name" && unzip -o -q "$aar" 'res/*' -d "$name" 2>/dev/null || true
done
mkdir -p target/generated-sources/r target/test-config/com/android/tools
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -S $aars/appcompat-v7/res \
  -S $aars/recyclerview-v7/res --auto-add-overlay \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ -J target/generated-sources/r
cat > target/test-config/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.mivorio.dev660523.app722882
END
