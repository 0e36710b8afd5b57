#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the compile path and
# runs aapt over the app's and the AARs' resources: R.java and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/generated-sources/r"
res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; fi
  name=$(basename "$dir")
  case "$name" in androidx.test.*) continue ;; esac  # test-scope AARs go on surefire's class path
  [ -f "$dir/classes.jar" ] && (cd "$T/classes" && unzip -qo "../../$dir/classes.jar" -x 'META-INF/*' || [ $? -eq 11 ])
  # design 27 holds the coordinator layout and its attributes; the 28 split's copy would clash
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ "$name" != *.coordinatorlayout-* ]]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
