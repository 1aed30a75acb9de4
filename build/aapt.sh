#!/bin/sh
# Compiles the app's and the AARs' resources with Debian's aapt into R sources, a resource apk and Robolectric's test config.
set -e
T=target; A=$T/aars
mkdir -p src/main/assets
for f in $A/*.aar; do rm -rf "${f%.aar}"; mkdir -p "${f%.aar}" && unzip -qo "$f" -d "${f%.aar}"; done
for f in $A/*/res/values/values.xml; do
  sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g; /<attr name="android:lStar"\/>/d' "$f"
done
for f in $A/*/res/layout*/*.xml; do [ -f "$f" ] && sed -i 's#"@id/#"@+id/#g' "$f"; done
S=""; P=""
for d in $A/*/; do
  [ -d "$d/res" ] || continue
  S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
mkdir -p $T/classes
for j in $A/*/classes.jar; do (cd $T/classes && unzip -qo "../../$j" -x 'META-INF/*'); done
mkdir -p $T/generated-sources/r
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S --auto-add-overlay --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F $T/resources.ap_
# core's classes read android:lStar, which Android 10's aapt cannot declare: alias it to the app-level lStar
find $T/generated-sources/r -name R.java -exec sed -i -E 's#(public static final int ColorStateListItem_lStar = ([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \2;#' {} +
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=zaldezo.sweet.selfie.camera
EOT
# The app's own package `fonts` (fonts.FontManager) would hide Robolectric's system fonts folder `fonts/` (the first
# on the class path wins), so the real one goes into test-classes, which comes first
F=${1:-$HOME/.m2/repository}/org/robolectric/nativeruntime-dist-compat/1.0.19/nativeruntime-dist-compat-1.0.19.jar
[ -f $T/test-classes/fonts/fonts.xml ] || (cd $T/test-classes && unzip -qo "$F" 'fonts/*')
