#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) from the project's root: unpacks each AAR that
# maven-dependency-plugin copied to target/aars, puts its classes in target/classes, and makes R
# for the app and every library, with the resource apk Robolectric loads, in one aapt run.
set -e
T=target
rm -rf $T/aar
mkdir -p $T/classes $T/generated-sources/r
S=
P=
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename $a .aar)
  mkdir -p $d
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then unzip -qo $j -d $T/classes; fi
  done
  if [ -d $d/res ]; then
    # aapt v1 takes ids declared as <item type="id">, not as <id>.
    find $d/res -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item name="\1" type="id"/>#g' {} +
    S="$S -S $d/res"
    P="$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $S \
  --extra-packages ${P#:} -J $T/generated-sources/r -F $T/resources.ap_
