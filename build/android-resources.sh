#!/bin/bash
# Unpacks the AAR libraries that Maven copied to target/aars, puts their classes on the class path
# (target/classes) and runs Debian's aapt over the app's and the libraries' resources: it writes R
# for the app, for every library package and for the aliases the sources read, and the resource
# table target/resources.ap_ that Robolectric loads.
set -euo pipefail
base="$1"
target="${2:-$base/target}"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res_args=()
packages="ru.talneren.brodsky:butterknife"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$target/classes" -x "META-INF/*"; fi
    # aapt v1 rejects a format on a redefined android: attribute inside a styleable
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec \
      perl -pi -e 's/<attr\s+format="[^"]*"\s+name="android:/<attr name="android:/g; s/(<attr\s+name="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages="$packages:$pkg"
done
# Robolectric reads androidx.test's monitor (an AAR) at test time: its classes go on the test class path
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] && unzip -q -o "$aar" classes.jar -d "$target/test-aar" && unzip -q -o "$target/test-aar/classes.jar" -d "$target/test-classes"
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/resources.ap_"
