#!/bin/bash
# Unpacks the AAR libraries (classes into target/classes) and makes R and the resource table with aapt.
set -e
t=target; res=""; pkgs=""
rm -rf $t/assets
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools $t/assets
for aar in $t/aar/*.aar; do
  d=${aar%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $aar -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  # jars an AAR bundles in libs/ go on the classpath too
  for j in $d/libs/*.jar; do if [ -f $j ]; then unzip -qo $j -d $t/classes -x 'META-INF/*'; fi; done
  # AAR assets (e.g. libphonenumber-android's metadata) go into the resource apk
  if [ -d $d/assets ]; then cp -r $d/assets/. $t/assets/; fi
  if [ -d $d/res ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
# the app's own assets go last, so they win over a library's
if [ -d src/main/assets ]; then cp -r src/main/assets/. $t/assets/; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} \
  -A $t/assets -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.app.education
P
for aar in $t/test-aar/*.aar; do
  unzip -p $aar classes.jar > $t/test.jar && unzip -qo $t/test.jar -d $t/test-classes && rm $t/test.jar
done
