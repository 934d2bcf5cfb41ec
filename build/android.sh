#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AAR dependencies onto the class paths and compiles src/main/res with Debian's aapt,
# generating R for the app, the packages the code imports R from, and each AAR with resources.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
work=$target/aapt
framework=/usr/share/android-framework-res/framework-res.apk
rdir=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes" "$rdir" "$work/x"

# Unpack each AAR: its classes (and libs/*.jar) onto the class path, its res/ to aapt.
res_args=()
packages="com.cs.wallpapers.app:com.javax.core:com.qq.e:com.lorretec.kernel"
unpack() { # aar, classes dir
  local aar=$1 out=$2 name x
  name=$(basename "$aar" .aar); x=$work/x/$name
  rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"
  for jar in "$x/classes.jar" "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/versions/*' 2>/dev/null || true
  done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    # aapt v1 knows neither the <id name="x"/> shorthand nor an explicit enum/flags format
    find "$x/res" -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name="([^"]+)"( )?/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr[^>]*) format="(enum|flags)"#\1#g' {} +
    res_args+=(-S "$x/res")
  fi
  if [ -s "$x/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n1)"
  fi
}
for aar in "$work"/aar/main/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/classes"; done
for aar in "$work"/aar/test/*.aar; do
  [ -f "$aar" ] && [ ! -f "$work/aar/main/$(basename "$aar")" ] && unpack "$aar" "$target/test-classes"
done

# attr/lStar (API 31) is unknown to the API 29 framework-res: a tiny "android" package gives it
# its id from android-all.
lstar=$work/lstar
mkdir -p "$lstar/res/values"
cat > "$lstar/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$lstar/res/values/public.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$lstar/AndroidManifest.xml" -S "$lstar/res" -I "$framework" -F "$lstar/lstar.apk" 2>/dev/null

rm -rf "$rdir"; mkdir -p "$rdir"
echo "aapt: generating R for com.cs.wallpapers.yqsjbz:$packages"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -I "$lstar/lstar.apk" \
  -J "$rdir" --extra-packages "$packages" -F "$target/resources.ap_" 2>&1 \
  | grep -vE 'entry index|entry count inconsistent' || true
[ -f "$target/resources.ap_" ] || { echo "aapt failed"; exit 1; }

# The first commit ships top-level R$drawable classes in these two packages.
for p in com/cs/wallpapers/yqsjbz com/lorretec/kernel; do
  perl -0pi -e 's/\n    public static final class drawable \{.*?\n    \}\n/\n/s' "$rdir/$p/R.java"
done
echo "aapt: $(find "$rdir" -name R.java | wc -l) R classes in $rdir"
