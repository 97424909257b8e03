#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# wrote the AAR files of the resolved tree to target/aars-main.txt (compile scope) and
# target/aars-all.txt (test scope). It
#  1. unpacks each AAR and merges its classes.jar (+ libs/*.jar) into target/classes
#     (main AARs) or target/test-classes (test-only AARs): both are on every class path;
#  2. compiles app + AAR resources with Debian's aapt into target/resources.ap_, writing
#     R.java for the app and for every AAR package that has an R.txt;
#  3. writes the manifest that aapt and Robolectric use (no manifest merger: it is
#     src/main/AndroidManifest.xml plus the <application> entries of test-only AARs, i.e.
#     ui-test-manifest's ComponentActivity) and Robolectric's test_config.properties.
set -euo pipefail
T=$(realpath -m "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf "$T/aar" "$T/assets" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/assets" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"
main=" $(tr ':' ' ' < "$T/aars-main.txt") "
res_dirs=() pkgs=() entries=""
for aar in $(tr ':' ' ' < "$T/aars-all.txt"); do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  out="$T/classes"
  if [[ "$main" != *" $aar "* ]]; then   # test-only AAR
    out="$T/test-classes"
    entries+="$(sed -n '/<application/,/<\/application>/p' "$d/AndroidManifest.xml" | sed '1d;$d')"$'\n'
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out"
  done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) predates the <id name=".."/> shorthand: spell it as <item type="id">.
    # android:lStar (API 31) is unknown to the API-29 framework-res that aapt links against.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    res_dirs+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
awk -v add="$entries" '/<\/application>/ { print add } { print }' src/main/AndroidManifest.xml > "$T/AndroidManifest.xml"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$T/AndroidManifest.xml" -S src/main/res "${res_dirs[@]}" -A "$T/assets" \
  -I "$FW" -J "$T/generated-sources/aapt" -F "$T/resources.ap_" --extra-packages "$extra"
# Keep androidx.core's R.styleable.ColorStateListItem_android_lStar (dropped above): alias it
# to the app-namespace lStar index, which ColorStateListInflaterCompat reads as its fallback.
find "$T/generated-sources/aapt" -name R.java -exec sed -i -E \
  's/^([[:space:]]*public static final int )ColorStateListItem_lStar( *= *[0-9]+;)/&\n\1ColorStateListItem_android_lStar\2/' {} +

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
EOF
echo "android-prep: $(tr ':' ' ' < "$T/aars-all.txt" | wc -w) AARs unpacked; R.java for the app and ${#pkgs[@]} library packages"
