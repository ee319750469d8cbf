#!/usr/bin/env bash
# Run by pom.xml with the path of each AAR dependency: unpacks their classes into target/classes,
# has aapt make the resource apk that Robolectric loads and the R classes of the app and of every
# AAR, and compiles those R classes before the main sources.
set -e
mkdir -p target/aar target/r target/classes
res=() packages=com.caltavex.g_chords2
for aar; do
	d=target/aar/$(basename "$aar" .aar)
	unzip -qo "$aar" -d "$d"
	if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d target/classes; fi
	if [ -d "$d/res" ]; then
		# Debian's aapt rejects <id name=...> where it expects an item.
		grep -rlZ '<id name=' "$d/res" | xargs -0r sed -i 's/<id name=/<item type="id" name=/'
		res+=(-S "$d/res")
	fi
	packages+=:$(grep -o 'package="[^"]*' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
	-M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --extra-packages "$packages" \
	-J target/r -F target/resources.ap_
javac -nowarn -d target/classes $(find target/r -name R.java)
