#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes, test AARs into target/test-classes)
# and compiles src/main/res with the AARs' res by aapt into R classes and target/resources.ap_.
set -e
T=$1
GEN=$2
mkdir -p "$T/aar" "$T/aar-classes" "$T/classes" "$T/test-classes" "$GEN"
FW=/usr/share/android-framework-res/framework-res.apk
RES=(-S src/main/res)
PKGS=com.sylevo.o2o.health_care.demander
for a in "$T"/aars/main/*.aar "$T"/aars/test/*.aar; do
  [ -f "$a" ] || continue
  d="$T/aar/$(basename "$a" .aar)"
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  out="$T/aar-classes"
  case "$a" in "$T"/aars/test/*) out="$T/test-classes" ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*' > /dev/null
  done
  # aapt 10 can't read <aapt:attr> drawables (material's password-eye animations)
  rm -f "$d"/res/drawable*/avd_*_password.xml "$d"/res/drawable*/design_password_eye.xml
  [ -f "$d/res/values/values.xml" ] && sed -i '/design_password_eye/d' "$d/res/values/values.xml"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS="$PKGS:$p"
  elif [ -f "$d/classes.jar" ] && unzip -l "$d/classes.jar" | grep -q "${p//.//}/R\\$"; then
    PKGS="$PKGS:$p"
  elif [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aq "${p//.//}/R\\$"; then
    PKGS="$PKGS:$p"
  fi
done
cp -r "$T/aar-classes/." "$T/classes/"
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
  -J "$GEN" --custom-package com.sylevo.cp365 --extra-packages "$PKGS" -F "$T/resources.ap_"
