#!/usr/bin/env bash
# Copies the app's sources (src/main/java) and the stand-in SDKs (stubs/sdk) into one folder for
# the compilers, leaving out every file that build/excluded.txt names.
# build/excluded.txt: one path a line, relative to src/main/java, then "#" and why it is left out.
# usage: sources.sh <project basedir> <output folder>
set -euo pipefail
base=$1 out=$2
rm -rf "$out"; mkdir -p "$out"
# plain copies (new timestamps): javac then recompiles every Java file, whose R constants are
# inlined and must follow the resources
cp -r "$base/src/main/java/." "$out/"
[ -d "$base/stubs/sdk" ] && cp -r "$base/stubs/sdk/." "$out/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$base/build/excluded.txt" | while IFS= read -r f; do
  [ -n "$f" ] || continue
  [ -e "$out/$f" ] || { echo "build/excluded.txt names $f, which is not in src/main/java" >&2; exit 1; }
  rm -f "$out/$f"
done
