#!/bin/sh
# Unpacks the AARs copied to target/aar into target/classes and links all resources with aapt.
set -e
T=target; rm -rf $T/aarx; mkdir -p $T/aarx $T/classes $T/generated-sources/aapt $T/aapt $T/test-config/com/android/tools
RES=""; PKGS=""
for a in $T/aar/*.aar; do
  d=$T/aarx/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*' 2>/dev/null || true
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; done
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    for v in $d/res/values*; do [ -d "$v" ] && sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:)#<attr \1#g' $v/*.xml; done
    find $d/res -path '*/values*' -prune -o -name '*.xml' -print | xargs -r sed -i 's#"@id/#"@+id/#g'
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    [ -f $d/R.txt ] && [ -s $d/R.txt ] && PKGS="$PKGS:$p"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${PKGS#:}" \
  -J $T/generated-sources/aapt -F $T/aapt/resources.ap_
cat > $T/test-config/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_custom_package=com.belrito
P
