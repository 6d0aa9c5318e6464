#!/bin/sh
# Called by Maven in generate-sources, after it has copied the AAR libraries to target/aar. Each
# AAR is unpacked there: its classes go to target/classes, where javac and the tests find them,
# and its resources are packaged with the app's. aapt then makes R for the app and for each
# library that has resources, and the resources file that Robolectric loads.
# Usage: aapt.sh FRAMEWORK_RES_APK
set -e
cd "$(dirname "$0")/target"
mkdir -p classes generated-sources/aapt aapt
resources="-S ../src/main/res"
packages=""
for aar in aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    (cd classes && jar xf "../$dir/classes.jar")
    if [ -d "$dir/res" ]; then
        resources="$resources -S $dir/res"
    fi
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay ${packages:+--extra-packages "${packages#:}"} \
    -J generated-sources/aapt -M ../src/main/AndroidManifest.xml $resources \
    -A ../src/main/assets -I "$1" -F aapt/resources.ap_
