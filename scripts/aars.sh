#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (classes into target/classes, test AARs into
# target/test-classes) and links the resources with aapt2: R classes and target/resources.ap_.
set -euo pipefail
base=$1
target=$2
exploded=$target/aars-exploded
mkdir -p "$exploded" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/res-zips"

unpack() { # $1 = folder of AARs, $2 = classes folder
    [ -d "$1" ] || return 0
    find "$1" -name '*.aar' | sort | while read -r aar; do
        rel=${aar#"$1"/}
        name=$(dirname "$rel" | tr / .)
        out=$exploded/$name
        if [ ! -d "$out" ]; then
            mkdir -p "$out"
            unzip -qo "$aar" -d "$out"
        fi
        for jar in "$out/classes.jar" "$out"/libs/*.jar; do
            # unzip exits 11 when a jar has no META-INF to leave out
            [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? -eq 11 ]; }
        done
        echo "$out"
    done
}
unpack "$target/aars-test" "$target/test-classes" > /dev/null
libs=$(unpack "$target/aars" "$target/classes")

overlays=()
packages=()
for out in $libs; do
    name=$(basename "$out")
    if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
        zip=$target/res-zips/$name.zip
        [ -f "$zip" ] || aapt2 compile --dir "$out/res" -o "$zip"
        overlays+=(-R "$zip")
        if [ -d "$out/res/values" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)")
        fi
    fi
done

app_zip=$target/res-zips/app.zip
rm -f "$app_zip"
if [ -d "$base/src/main/res" ]; then
    aapt2 compile --dir "$base/src/main/res" -o "$app_zip"
    overlays+=(-R "$app_zip")
fi
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$target/generated-sources/r.new"
mkdir -p "$target/generated-sources/r.new"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
    --manifest "$base/src/main/AndroidManifest.xml" \
    "${overlays[@]}" --auto-add-overlay \
    --java "$target/generated-sources/r.new" \
    ${extra:+--extra-packages "$extra"} \
    --stable-ids "$base/src/main/stable-ids.txt" \
    "${assets[@]}" \
    -o "$target/resources.ap_"
rm -rf "$target/generated-sources/r"
mv "$target/generated-sources/r.new" "$target/generated-sources/r"
