#!/usr/bin/env bash
# Unpacks the AndroidX and Material AARs that Maven copied into target/aars (their classes into the
# class folders, kept with META-INF) and links their resources with the app's through Debian's aapt:
# target/resources.ap_ for Robolectric, and the libraries' R sources. The app's own R is the
# committed src/main/java/com/quabelia/iot/R.java, its numbers kept by res/values/public.xml.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")" && pwd)
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
rest=() pkgs=()
material=() appcompat_resources=() appcompat=()
for aar in "$T"/aars/main/*.aar "$T"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/classes
  if [[ $aar == "$T/aars/test/"* ]]; then
    [ -e "$T/aars/main/$name.aar" ] && continue
    out=$T/test-classes
  fi
  d=$T/aar/$name
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$out" = "$T/classes" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  [ -d "$d/res" ] || continue
  # What aapt 1 (API 29) can't read: qualifiers of API 30 and up, and newer value syntax.
  find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  for f in "$d"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E -e 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' \
      -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' "$f"
  done
  find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  case $name in
    material-*) material=("$d/res") ;;
    appcompat-resources-*) appcompat_resources=("$d/res") ;;
    appcompat-*) appcompat=("$d/res") ;;
    *) rest+=("$d/res") ;;
  esac
done
# The first -S wins: the app, then Material, appcompat-resources, appcompat, the rest.
dirs=(-S "$B/src/main/res")
for r in "${material[@]}" "${appcompat_resources[@]}" "${appcompat[@]}" "${rest[@]}"; do dirs+=(-S "$r"); done
aapt package -f -m --auto-add-overlay --non-constant-id -M "$B/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${dirs[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -F "$T/resources.ap_"
rm -f "$T/generated-sources/r/com/quabelia/iot/R.java"
