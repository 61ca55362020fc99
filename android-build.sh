#!/bin/bash
# Run by Maven in generate-sources. Unpacks the AARs that it copied into target/aar: their
# classes onto the class path (androidx.test's onto the tests' alone), and links the app's
# resources with theirs through Debian's aapt into R and target/app.ap_, which Robolectric reads.
set -e
cd "$(dirname "$0")/target"
res=()
packages=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    case $dir in aar/androidx.test*) out=test-classes ;; *) out=classes ;; esac
    unzip -qo "$dir/classes.jar" -d "$out"
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -A ../src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
