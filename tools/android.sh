#!/bin/bash
# Called by Maven: fetches the AARs and jars listed in tools/aars.txt (the closure, flat, at the
# highest version of each; maven-dependency-plugin 2.10, as newer ones read compose-qr-code's POM,
# which imports a BOM that is not served), unpacks them onto the class paths,
# compiles the resources with Debian's aapt into target/resources.ap_ and writes the libraries' R classes.
set -e
t=target fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aars $t/generated-sources/r
mkdir -p $t/aars $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
items=$(sed 's#\(.*\):\(.*\):\(.*\):\(.*\)#<artifactItem><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>\4</type></artifactItem>#' tools/aars.txt)
cat > $t/aars.xml <<EOF
<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aars</artifactId><version>1</version><build><plugins><plugin>
<artifactId>maven-dependency-plugin</artifactId><version>2.10</version><configuration><outputDirectory>aar</outputDirectory>
<prependGroupId>true</prependGroupId><artifactItems>$items</artifactItems></configuration></plugin></plugins></build></project>
EOF
mvn -q -B -f $t/aars.xml dependency:copy
for f in $t/aar/*; do
  n=$(basename ${f%.*}) out=$t/classes
  case $n in androidx.test*|*ui-test*) out=$t/test-classes ;; esac
  if [[ $f == *.jar ]]; then unzip -qo $f -d $out; continue; fi
  d=$t/aars/$n
  unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
  [ -s $d/R.txt ] || continue
  # aapt v1 knows neither aapt2's <id name=""/> nor android:lStar (API 31).
  [ -d $d/res/values ] && sed -i 's/<id name=/<item type="id" name=/; /"android:lStar"/d' $d/res/values/*.xml
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $fw \
  -S src/main/res "${res[@]}" -J $t/generated-sources/r --extra-packages $(IFS=:; echo "${pkgs[*]}") -F $t/resources.ap_
# The app's R is src/main/java/com/velbezo/elder/R.java, pinned by res/values/public.xml.
rm -r $t/generated-sources/r/com/velbezo
sed -i 's/\(.*int ColorStateListItem_\)lStar\(=.*\)/&\n\1android_lStar\2/' $(grep -rl ColorStateListItem_lStar $t/generated-sources/r)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.velbezo.elder\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
