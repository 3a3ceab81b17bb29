#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes in
# target/classes, and links the app's and the libraries' resources with Debian's aapt into
# target/superspeed.ap_ and the R classes in target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/unpacked"
resources=(-S src/main/res)
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/unpacked/$name"
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$target/classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resources+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${resources[@]}" \
  --extra-packages "$extra" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/superspeed.ap_"
# The first commit holds R$anim, R$animator, R$bool and R$drawable as top-level classes of
# com.xh.superspeed: drop the same nested classes from the generated R.
python3 - "$target/generated-sources/r/com/xh/superspeed/R.java" <<'PY'
import re, sys
path = sys.argv[1]
text = open(path).read()
for kind in ("anim", "animator", "bool", "drawable"):
    text = re.sub(r"\n    public static final class %s \{.*?\n    \}\n" % kind, "\n", text, flags=re.S)
open(path, "w").write(text)
PY
