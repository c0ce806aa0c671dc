#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes into
# target/classes, runs Debian's aapt over the app's res and the AARs' res (making R for the app and
# every library package, and target/resources.ap_), and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
SRC=$(cd .. && pwd)/src/main
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r"

if [ ! -f "$T/aar/.done" ]; then
  for aar in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"
    unzip -qqo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$T/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$T/classes"; done
    if [ -d "$d/res" ]; then
      # aapt 1 (API 29) does not read some things that newer AARs hold.
      find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e '/<attr name="android:lStar"\s*\/>/d'
      find "$d/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
  done
  touch "$T/aar/.done"
fi

resdirs=() pkgs=()
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resdirs+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
appres=()
[ -d "$SRC/res" ] && appres=(-S "$SRC/res")
assets=()
[ -d "$SRC/assets" ] && assets=(-A "$SRC/assets")

rm -rf "$T/r-new"; mkdir -p "$T/r-new"
aapt package -f -m --auto-add-overlay --non-constant-id -M "$SRC/AndroidManifest.xml" \
  "${appres[@]}" "${resdirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/r-new" \
  -F "$T/resources.ap_" --extra-packages "$extra"

# lStar (API 31) was dropped from the AARs' attrs above; androidx.core still reads its styleable index.
find "$T/r-new" -name R.java -print0 | xargs -0 -r sed -i -E \
  's#^(\s*)public static int ColorStateListItem_lStar\s*=\s*([0-9]+);#&\n\1public static int ColorStateListItem_android_lStar = \2;#'

# Only changed R files replace the old ones, so javac recompiles just those.
(cd "$T/r-new" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$T/r-new/$f" "$T/generated-sources/r/$f"; then
    mkdir -p "$(dirname "$T/generated-sources/r/$f")"; cp "$T/r-new/$f" "$T/generated-sources/r/$f"
  fi
done

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$SRC/AndroidManifest.xml
PROPS
