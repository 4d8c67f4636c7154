#!/usr/bin/env bash
# Compiles the app's and the AARs' resources with Debian's aapt, writes every R and Robolectric's
# test config, and puts the AARs' classes on the class path (target/classes, target/test-classes).
set -euo pipefail
T=target
rm -rf $T/res $T/generated-sources/r
mkdir -p $T/res $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
args=()
pkgs=()
for f in $T/aar/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  case $n in
    monitor-*|espresso-*) unzip -qo "$d/classes.jar" -d $T/test-classes; continue ;;
  esac
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes; fi
  # the old support library only serves SmartRefreshLayout's classes
  case $n in *-28.0.0) continue ;; esac
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  if [ -d "$d/res" ]; then
    cp -r "$d/res" "$T/res/$n"
    args+=(-S "$T/res/$n")
  fi
done
# what aapt1 cannot read in these AARs
find $T/res -name '*.xml' -exec sed -i -E \
  -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' \
  -e 's/"@id\//"@+id\//g' \
  -e 's/(<attr[^>]*name="android:[^"]*")[^>]* format="[^"]*"/\1/g' \
  -e 's/(<attr) format="[^"]*"( name="android:)/\1\2/g' {} +
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res \
  "${args[@]}" --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --non-constant-id
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.app.xqapp
END
python3 build/bindings.py $T/generated-sources/r
