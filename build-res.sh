#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the class path (target/classes), and links the app's and the
# libraries' resources with Debian's aapt into R and target/resources.ap_ for Robolectric.
set -euo pipefail
cd target
rm -rf aar-x generated-sources/r
mkdir -p aar-x generated-sources/r classes test-classes/com/android/tools
res=() pkgs=""
for aar in aar/*.aar; do
    d=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
    if [ -d "$d/res" ]; then
        # Debian's aapt (v1) takes an id only as <item type="id">.
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$d/res")
        pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "${pkgs#:}" -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$(dirname "$PWD")/src/main/AndroidManifest.xml
PROPS
