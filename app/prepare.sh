#!/usr/bin/env bash
# Prepares the app's build: copies the sources that are built (all of src/main/java less the files
# named in excluded-sources.txt) and makes R and the resource apk with Debian's aapt, from the
# app's res and the res of the AARs that ../build/aars unpacked. Usage: prepare.sh ROOT TARGET
set -euo pipefail
root=$1; t=$2
aars=$root/build/aars/target/unpacked

# Sources (and no classes left from an earlier build of other sources)
rm -rf "$t/src" "$t/classes"; mkdir -p "$t/src"
(cd "$root/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) > "$t/all-sources.txt"
grep -v '^\s*#' "$root/excluded-sources.txt" | sed '/^\s*$/d' > "$t/excluded.txt" || true
python3 - "$t/all-sources.txt" "$t/excluded.txt" > "$t/built-sources.txt" <<'PY'
import sys
allf = open(sys.argv[1]).read().split()
ex = [l.strip() for l in open(sys.argv[2]) if l.strip()]
files = set(x for x in ex if not x.endswith('/'))
dirs = tuple(x for x in ex if x.endswith('/'))
for f in allf:
    if f not in files and not f.startswith(dirs):
        print(f)
PY
(cd "$root/src/main/java" && tar cf - -T "$t/built-sources.txt") | (cd "$t/src" && tar xf -)

# Resources of the AARs, with three fixes aapt v1 needs
res=$t/aar-res; rm -rf "$res"; mkdir -p "$res"
pkgs="com.luck.picture.lib:luyao.util.ktx"
sargs=()
ids=$t/aar-ids.txt; : > "$ids"
for d in "$aars"/*/; do
  n=$(basename "$d")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
  [ -f "$d/R.txt" ] && awk '$2=="id"{print $3}' "$d/R.txt" >> "$ids"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$res/$n"
    sargs+=(-S "$res/$n")
  fi
done
find "$res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g'
mkdir -p "$res/ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  sort -u "$ids" | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$res/ids/values/ids.xml"

mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${sargs[@]}" -S "$res/ids" -A "$root/src/main/assets" \
  -J "$t/generated-sources/r" --extra-packages "$pkgs" \
  -F "$t/resources.ap_"

# Where Robolectric finds the manifest and the resources
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.norverex.assistant.mp
PROPS
