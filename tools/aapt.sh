#!/bin/bash
# Links the app's resources with those of every AAR: writes R.java for the app and each AAR
# package into TARGET/generated-sources/r, the package TARGET/resources.ap_, and the
# test_config.properties through which Robolectric finds them.
set -e
root="$1"; aars="$2"; target="$3"
framework="$target/tools/android-all.jar"
res_args=(); packages=()
mkdir -p "$target/aar-res"
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ]; then
    copy="$target/aar-res/$name"
    if [ ! -d "$copy" ]; then
      cp -r "$dir/res" "$copy"
      # Debian's aapt rejects <id name="x"/> in values.
      grep -rl '<id name=' "$copy" | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g; s#<id name="([^"]*)">[^<]*</id>#<item name="\1" type="id"/>#g'
    fi
    res_args+=(-S "$copy")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.sydario.wallet$' | paste -sd: -)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -I "$framework" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -m -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-config/com/android/tools"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.sydario.wallet
PROPS
