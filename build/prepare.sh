#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path,
# runs Debian's aapt over src/main/res and the AARs' res/ (R sources + the resource APK),
# and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/aar-x $T/generated-sources/r $T/test-classes/com/android/tools

# the four packages whose R stands in src/main/java keep it
KEEP_R="androidx.lifecycle.runtime androidx.lifecycle.process androidx.lifecycle.viewmodel.savedstate com.umeng.socialize.core"
# the project's packages that import an R
PACKAGES="com.syvetor.drama com.telmeno.core com.telmeno.core.contentsdk com.telmeno.core.contentsdk.base com.syvetor.syhsdk com.syvetor.basis com.telmeno.core.baiducore com.telmeno.core.csjcore com.telmeno.core.kuaishoucore com.telmeno.core.sigmobcore"
RES_ARGS=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d $T/classes || [ $? -le 1 ]; fi
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case " $KEEP_R " in *" $pkg "*) ;; *) [ -n "$pkg" ] && PACKAGES="$PACKAGES $pkg" ;; esac
done

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --extra-packages "$(echo $PACKAGES | tr ' ' '\n' | sort -u | tr '\n' ':' | sed 's/:$//')" \
  -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.solnevia.mjsh
PROPS
