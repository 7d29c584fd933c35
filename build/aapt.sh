#!/usr/bin/env bash
# Links src/main/res, with the AARs' res overlaid, by Debian's aapt against framework-res.apk:
# R.java with constant ids for id.co.alrozo, for every other R package the code imports and for each
# AAR's package; the resource package (.ap_) and the test_config.properties that Robolectric loads.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
res=(); pkgs=()
[ -d "$root/src/main/res" ] && res+=(-S "$root/src/main/res")
for d in "$root"/build/libs/target/aar/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# R packages the code imports or names in full, other than the app's own and the framework's
pkgs+=($(grep -rhoE '^import [A-Za-z0-9_.]+\.R;?$|\b[a-z][a-z0-9_]*(\.[a-z][a-z0-9_]*)+\.R\.[a-z]+\.' "$root/src/main/java" "$root/stubs/java" \
  | sed -E 's/^import //; s/;$//; s/\.R(\.[a-z]+\.)?$//' | grep -vx 'android' | sort -u))
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx 'id.co.alrozo' | sort -u | paste -sd:)
assets=()
[ -d "$root/src/main/assets" ] && assets+=(-A "$root/src/main/assets")
rm -rf "$out/gen-r" && mkdir -p "$out/gen-r" "$out/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  "${res[@]}" "${assets[@]}" -I "$fw" -J "$out/gen-r" --extra-packages "$extra" \
  -F "$out/resources.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=id.co.alrozo
EOP
