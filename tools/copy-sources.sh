#!/bin/bash
# Copies src/main/java into OUT, less the files named in the exclusion list (one path a line,
# relative to src/main/java; '#' starts a comment): the sources that the build compiles.
set -e
src="$1"; list="$2"; out="$3"
rm -rf "$out"; mkdir -p "$out"
cp -r "$src"/. "$out"/
grep -v '^\s*#' "$list" | sed 's/\s*#.*//' | while read -r path; do
  if [ -n "$path" ]; then rm -rf "$out/$path"; fi
done
exit 0
