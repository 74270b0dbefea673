#!/bin/bash
# Unzips every AAR copied to TARGET/aar into TARGET/aar-x/<name>, then merges the classes of
# each (classes.jar and libs/*.jar) into TARGET/classes, the output of the module's jar.
set -e
target="$1"
mkdir -p "$target/aar-x" "$target/classes"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-x/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -d "$target/classes" -x META-INF/MANIFEST.MF module-info.class >/dev/null 2>&1 || [ $? -eq 11 ]; }
    done
    touch "$dir/.done"
  fi
done
