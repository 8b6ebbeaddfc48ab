#!/usr/bin/env bash
# Generates R.java (app + every AAR package, same ids) and a resources .ap_ with Debian's aapt,
# and writes Robolectric's com/android/tools/test_config.properties.
# usage: aapt.sh <project basedir> <aar-shim target dir> <project build dir>
set -euo pipefail
base=$1 shim=$2 out=$3
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

gen=$out/generated-sources/aapt
cfg=$out/test-config/com/android/tools
rm -rf "$gen"; mkdir -p "$gen" "$cfg"

res_args=(-S "$base/src/main/res")
while IFS= read -r d; do [ -n "$d" ] && res_args+=(-S "$d"); done < "$shim/aar-res-dirs.txt"
extra=$(tr -d '\n' < "$shim/aar-packages.txt")
# the app's own packages that use an R class of their own
extra="com.norrorex.chat:com.norrorex.blog:com.norrorex.ophiuchus.videocall:com.norrorex.ui${extra:+:$extra}"

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${res_args[@]}" \
  -J "$gen" \
  ${extra:+--extra-packages "$extra"} \
  -F "$out/resources.ap_"

# Every R class is compiled here, once per change of the resources, into the classes folder that
# kotlinc and javac have on their class path (parsing ~100 R.java files of 1-2 MB each on every
# compile would cost minutes).
sum=$(find "$gen" -name R.java | sort | xargs cat | sha1sum | cut -d' ' -f1)
if [ "$(cat "$out/r-classes.sha1" 2>/dev/null)" != "$sum" ] || [ ! -f "$out/classes/com/norrorex/main/R.class" ]; then
  mkdir -p "$out/classes"
  find "$gen" -name R.java > "$out/r-sources.txt"
  javac -J-Xmx2g -nowarn -encoding UTF-8 --release 17 -d "$out/classes" @"$out/r-sources.txt"
  echo "$sum" > "$out/r-classes.sha1"
fi

assets=$base/src/main/assets
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$assets
PROPS
