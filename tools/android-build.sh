#!/bin/bash
# Maven generate-sources step: puts the classes of the AAR dependencies on the class paths
# and runs aapt over the app's resources and the AARs' resources (R for every package, app.ap_ for Robolectric).
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

extract() { # $1 = folder of AARs, $2 = classes output folder
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        d=$T/aar-unpacked/$(basename "$aar" .aar)
        if [ ! -d "$d" ]; then
            mkdir -p "$d" && unzip -qo "$aar" -d "$d"
            for jar in "$d"/classes.jar "$d"/libs/*.jar; do
                if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
            done
        fi
    done
}
mkdir -p $T/classes $T/test-classes
extract $T/aars/main $T/classes
extract $T/aars/test $T/test-classes

RES=(-S src/main/res) PKGS=()
for d in $T/aar-unpacked/*/; do
    case "$d" in *$T/aar-unpacked/androidx*) continue ;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

if [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer $T/app.ap_ 2>/dev/null)" ] && [ -f $T/app.ap_ ]; then
    echo "aapt: resources unchanged"
else
    rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
        -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/app.ap_
fi

sed -i "1s|^|$PWD/$T/classes:|" $T/cp.txt
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.evvatix.lightningsleep
PROPS
