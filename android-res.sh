#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes on the class path (main AARs in target/classes, test-only ones in
# target/test-classes), and links the app's resources with each library's through Debian's aapt,
# which writes R for the app and for every library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd target
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes generated-sources/r
res=() packages=()
for scope in main test; do
    out=classes; [ "$scope" = test ] && out=test-classes
    for file in aars/$scope/*.aar; do
        dir=aar/$(basename "$file" .aar)
        mkdir -p "$dir"
        (cd "$dir" && jar xf "../../$file")
        for lib in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$lib" ]; then (cd "$out" && jar xf "../$lib"); fi
        done
        [ "$scope" = main ] || continue
        if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$extra"
