#!/bin/sh
# Unpacks the AARs that copy-dependencies put in target/aar: each classes.jar into target/classes
# (test scope: target/test-classes), then makes R and target/resources.ap_ with aapt.
set -e
cd target/aar
S= P=
for a in */*.aar; do
  d=${a%.aar}
  mkdir -p $d && (cd $d && jar xf ../../$a)
  case $a in test/*) out=test-classes ;; *) out=classes ;; esac
  mkdir -p ../$out
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then (cd ../$out && jar xf ../aar/$j); fi
  done
  if [ ${a%%/*} = compile ] && [ -d $d/res ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
mkdir -p ../generated-sources/r
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../../src/main/res $S \
  --extra-packages ${P#:} -J ../generated-sources/r -F ../resources.ap_
