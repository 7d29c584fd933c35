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
done
