#!/bin/bash
# Builds a module's R.java and resource APK with Debian's aapt, over the module's res, the given
# library res and every unpacked AAR's res (leftmost -S wins), and writes Robolectric's test_config.
# Usage: aapt.sh <manifest> <R package> <extra packages, ':'-separated or -> <aapt flags...> -- <res dirs...>
set -e
manifest=$1 rpkg=$2 extra=$3; shift 3
flags=(); while [ "$1" != "--" ]; do flags+=("$1"); shift; done; shift
aars=$(dirname "$0")/../android-libs/target/aar
res=(); for d in "$@"; do res+=(-S "$d"); done
pkgs=
for d in $(ls -d "$aars"/*/ | sort); do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
[ "$extra" != "-" ] && pkgs="$pkgs:$extra"
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M "$manifest" -I /usr/share/android-framework-res/framework-res.apk \
  "${flags[@]}" "${res[@]}" --extra-packages "${pkgs#:}" \
  -J target/generated-sources/r -F target/resources.apk
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/$manifest
android_resource_apk=$(pwd)/target/resources.apk
android_custom_package=$rpkg
PROPS
