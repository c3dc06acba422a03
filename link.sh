#!/bin/sh
# Puts the libraries that Ivy retrieved into target/lib on the class path (target/classes), and links the
# app's resources with theirs into target/app.apk with Debian's aapt, with an R class for each library.
set -e
cd target
find ../src/main/res ../src/main/AndroidManifest.xml ../ivy.xml ../link.sh -newer app.apk 2>/dev/null | grep -q . || [ ! -f app.apk ] || exit 0
rm -rf aar gen classes/META-INF/services
mkdir -p aar gen classes/META-INF/services
for a in lib/*.aar; do unzip -qqo $a -d aar/$(basename $a .aar); done
for j in lib/*.jar aar/*/classes.jar aar/*/libs/*.jar; do
  [ -f $j ] || continue
  unzip -qqo $j -d classes -x 'META-INF/services/*' '*module-info.class' 2>/dev/null
  for s in $(unzip -Z1 $j 'META-INF/services/*' 2>/dev/null | grep -v /$); do unzip -p $j $s >>classes/$s; echo >>classes/$s; done
done
# This aapt (API 29) knows neither android:lStar nor <id> tags
sed -i '/android:lStar/d; s/<id name=/<item type="id" name=/' aar/*/res/values/values.xml
P=$(cat aar/*/AndroidManifest.xml | grep -o 'package="[^"]*"' | cut -d'"' -f2 | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  $(for d in aar/*/res; do echo -S $d; done) -I /usr/share/android-framework-res/framework-res.apk \
  -J gen --extra-packages $P -F app.apk
# aapt wants attr as type 1, but R.java has the array there: swap types 1 and 2 everywhere
python3 - <<'EOF'
import struct, zipfile
def swap(b):
    for i in range(0, len(b) - 3, 4):
        if b[i + 3] == 0x7f and b[i + 2] in (1, 2): b[i + 2] ^= 3
apk = zipfile.ZipFile('app.apk'); out = zipfile.ZipFile('app.tmp', 'w')
for e in apk.infolist():
    b = bytearray(apk.read(e))
    if e.filename.endswith(('.arsc', '.xml')): swap(b)
    if e.filename == 'resources.arsc':
        p = 12 + struct.unpack_from('<I', b, 16)[0]
        t = p + struct.unpack_from('<I', b, p + 268)[0] + 28
        b[t:t + 8] = b[t + 4:t + 8] + b[t:t + 4]
        c = p + struct.unpack_from('<H', b, p + 2)[0]
        while c < len(b):
            if b[c] in (1, 2) and b[c + 1] == 2 and b[c + 8] in (1, 2): b[c + 8] ^= 3
            c += struct.unpack_from('<I', b, c + 4)[0]
    out.writestr(e, bytes(b))
out.close()
EOF
mv app.tmp app.apk
rm gen/com/example/a2023december/R.java
find gen -name R.java | xargs sed -i 's/0x7f01/0x7fff/g; s/0x7f02/0x7f01/g; s/0x7fff/0x7f02/g'
javac -nowarn -d classes $(find gen -name R.java)
