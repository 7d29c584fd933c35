#!/usr/bin/env bash
# Unpacks each AAR of $1 into its own folder under $2 (named as the file, less .aar), once.
set -euo pipefail
src=$1 dest=$2
mkdir -p "$dest"
for f in "$src"/*.aar; do
  [ -e "$f" ] || continue
  d="$dest/$(basename "$f" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d" && mkdir -p "$d"
  (cd "$d" && jar xf "$f")
  # Debian's framework-res predates API 31's android:lStar, which core's ColorStateListItem names:
  # a local float attribute stands in under the same R field (ColorStateListItem_android_lStar).
  if [ -f "$d/res/values/values.xml" ]; then
    sed -i 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|' "$d/res/values/values.xml"
  fi
done
