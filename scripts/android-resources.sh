#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aars-*.txt), puts their classes on the class path,
# makes R and the resource apk with aapt, and writes the config that Robolectric reads.
set -euo pipefail
t=target
rm -rf "$t/aars" "$t/generated-sources/r"
mkdir -p "$t/aars" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res_args=() packages=()
unpack() { # $1: list file, $2: where the classes go
  { tr ":" "\n" < "$1"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    d="$t/aars/$(basename "$aar" .aar)"
    [ -d "$d" ] && continue
    mkdir -p "$d" && (cd "$d" && unzip -qo "$aar")
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$2" && unzip -qo "$OLDPWD/$jar" -x 'META-INF/*')
    done
    echo "$d"
  done
}
main_aars=$(unpack "$t/aars-main.txt" "$t/classes")
unpack "$t/aars-test.txt" "$t/test-classes" > /dev/null
for d in $main_aars; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$d/res" ]; then
    # aapt 1 rejects some library resources as they come: rewrite them in the unpacked copy
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
PROPS
