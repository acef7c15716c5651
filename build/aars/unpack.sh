#!/usr/bin/env bash
# Unpacks each AAR under $1/unpacked/<name>/ (res and manifest for aapt) and merges the classes
# of all AARs and of the plain jars they bring into $1/classes, the module's jar.
set -euo pipefail
t=$1
rm -rf "$t/unpacked" "$t/classes"
mkdir -p "$t/unpacked" "$t/classes"
for a in "$t"/aar-files/*.aar; do
  n=$(basename "$a" .aar)
  unzip -q -o "$a" -d "$t/unpacked/$n"
  [ -f "$t/unpacked/$n/classes.jar" ] && unzip -q -o "$t/unpacked/$n/classes.jar" -d "$t/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true
  for j in "$t/unpacked/$n"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true; done
done
for j in "$t"/jar-files/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true; done
