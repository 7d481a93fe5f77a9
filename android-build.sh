#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml): unpacks each AAR named in $1 (a class
# path file), copies its classes into target/classes, makes R with Debian's aapt and tells
# Robolectric where the linked resources are.
set -euo pipefail
aars=target/aars; gen=target/generated-sources/r
rm -rf "$aars" "$gen"; mkdir -p "$aars" "$gen" target/classes target/test-classes/com/android/tools
res=(-S src/main/res); packages=()
IFS=: read -ra files <<< "$(cat "$1")"
for aar in "${files[@]}"; do
    dir="$aars/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d target/classes -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 rejects <id name="x"/> in values.
        { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F target/resources.ap_ \
    "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.evrora.nikvaylearning
PROPS
