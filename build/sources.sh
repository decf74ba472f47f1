#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources: lays out target/sources, the one source root of the build, from
# src/main/java and stubs/, leaving out the first-commit files that build/sources-left-out.txt names (a path relative
# to src/main/java a line; a path ending in / leaves out a whole folder; # starts a comment).
set -euo pipefail
BASEDIR=$1
TARGET=$2
OUT=$TARGET/sources
rm -rf "$OUT"
mkdir -p "$OUT"
cp -r "$BASEDIR"/src/main/java/. "$OUT"/
[ -d "$BASEDIR/stubs" ] && cp -r "$BASEDIR"/stubs/. "$OUT"/
left_out=0
while IFS= read -r line; do
  line=${line%%#*}
  line=$(echo "$line" | xargs -0 | sed 's/[[:space:]]*$//')
  [ -z "$line" ] && continue
  if [ ! -e "$BASEDIR/src/main/java/$line" ]; then
    echo "sources.sh: build/sources-left-out.txt names $line, which src/main/java does not hold" >&2
    exit 1
  fi
  rm -rf "${OUT:?}/$line"
  left_out=$((left_out + 1))
done < "$BASEDIR/build/sources-left-out.txt"
echo "sources.sh: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) source files in the build; $left_out entries left out"
