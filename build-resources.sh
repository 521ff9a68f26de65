#!/usr/bin/env bash
# Run by Maven (pom.xml) in generate-sources, once the AARs are copied to target/aar.
# Unpacks each AAR, puts its classes on the main (or, for test-only AARs, the test) class path,
# and has Debian's aapt make R and the resource apk that Robolectric reads.
set -e
cd target
rm -rf aars
mkdir -p aars generated-sources/r classes test-classes/com/android/tools
res=(-S ../src/main/res)
packages=()
for aar in aar/main/*.aar aar/test/*.aar; do
    dir=aars/$(basename "$aar" .aar)
    [ -d "$dir" ] && continue
    unzip -qo "$aar" -d "$dir"
    out=test-classes
    if [[ $aar == aar/main/* ]]; then
        out=classes
        if [ -d "$dir/res" ]; then
            # aapt 1 reads no aapt2 shorthand <id name="x"/>.
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F app.ap_
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/app.ap_
android_merged_manifest=$(cd ../src/main && pwd)/AndroidManifest.xml
android_custom_package=com.teltalix.gujaratgaushaladonate
EOF
