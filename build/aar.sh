#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (Maven puts no AAR on a class path), puts their
# classes into target/classes, compiles src/main/res with the AARs' resources through Debian's aapt
# into target/resources.ap_ and writes com.selvitra.R and each library's R; then tells Robolectric
# where the resources are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
resdirs=()
pkgs=()
for a in $T/aars/*.aar; do
    n=$(basename "$a" .aar)
    d=$T/aar/$n
    if [ ! -f "$d/.done" ]; then
        rm -rf "$d"; mkdir -p "$d"
        unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/classes
        done
        touch "$d/.done"
    fi
    # the old support library is there for its classes only (Glide 3 and WeekView are built on it)
    case "$n" in support-*|animated-vector-drawable-*|asynclayoutinflater-*|coordinatorlayout-2*|customview-2*|cursoradapter-2*|documentfile-2*|drawerlayout-2*|interpolator-2*|loader-2*|print-2*|slidingpanelayout-2*|swiperefreshlayout-2*|viewpager-2*|versionedparcelable-2*|collections-2*|localbroadcastmanager-2*) continue;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        resdirs+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    -A src/main/assets \
    -I $FW -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.selvitra
PROPS
