#!/usr/bin/env bash
# Unpacks the AARs Maven copied, puts their classes on the class path, and has aapt make the R classes
# of the app and of every AAR, and the resource package that Robolectric reads.
set -e
out=target/generated-sources/r; mkdir -p $out target/classes
res=(); pkgs=com.bralabex.wheateandtest:com.wb.photoLib
for a in target/aar/*.aar; do d=${a%.aar}; [ -d $d ] || unzip -qo $a -d $d; done
# Robolectric's own AARs (androidx.test) go on the test class path only.
mkdir -p target/test-classes
for d in target/aar/androidx.test.*/; do
  [ -f $d/classes.jar ] && (cd target/test-classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' 2>/dev/null || true)
done
for d in target/aar/*/; do
  case $d in target/aar/androidx.test.*) continue;; esac
  [ -f $d/classes.jar ] && (cd target/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' 2>/dev/null || true)
  [ -d $d/res ] && res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$p" ] && pkgs=$pkgs:$p
  for j in $d/libs/*.jar; do [ -f $j ] && (cd target/classes && unzip -qo ../../$j -x 'META-INF/*' 2>/dev/null || true); done
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $out -F target/resources.ap_ --extra-packages $pkgs
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.mellazo
P
