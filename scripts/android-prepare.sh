#!/usr/bin/env bash
# Unpacks each AAR dependency (copied to target/aar by the build), puts its classes into
# target/classes (on every class path), and has Debian's aapt make R for the app and each
# library, plus target/resources.ap_ for Robolectric.
set -euo pipefail
t=target
mkdir -p $t/classes $t/generated-sources/r
for a in $t/aar/*.aar; do
  [ -d "${a%.aar}" ] || unzip -qo "$a" -d "${a%.aar}"
done
for j in $t/aar/*/classes.jar $t/aar/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -d $t/classes -x 'META-INF/*' 2>/dev/null || true
done
packages=''
res=()
for d in $t/aar/*/; do
  if [ -d "$d/res" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    res+=(-S "$d/res")
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
